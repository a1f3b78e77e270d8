package com.symevel.smart.host;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * The start: boots the app in Robolectric against the stand-in cloud and takes steps, one a line,
 * from the file named by the system property host.steps or from standard input:
 * tap ID|TEXT, longtap ID|TEXT, type ID|HINT TEXT, scan TEXT, drag ID|TEXT ID|TEXT, back, wait MILLIS,
 * reopen, shot FILE.png, push message|notification|umeng TITLE TEXT, brand NAME, tappush PAYLOAD,
 * tapnotification TEXT, ring, elsewhere PHONE PASSWORD [PATH JSON], release VERSION_NAME VERSION_CODE TEXT,
 * grant, deny, picture.
 * After each step it prints the current activity, the windows over it, new toasts and the
 * visible texts with their view ids. Run it with tools/start.sh.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {

    @BeforeClass
    public static void startCloud() {
        System.out.println("[host] stand-in cloud at " + Host.cloud().baseUrl());
    }

    @Test
    public void run() throws IOException {
        Host host = new Host();
        boolean[] done = {false};
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            if (!done[0]) {
                System.out.println("[host] the app ended the process");
            }
        }));
        host.launch();
        host.print(System.out);
        String steps = System.getProperty("host.steps");
        BufferedReader in = new BufferedReader(steps == null ? new InputStreamReader(System.in) : new FileReader(steps));
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            String[] words = line.split("\\s+", 3);
            String arg = line.contains(" ") ? line.substring(line.indexOf(' ') + 1).trim() : "";
            String problem = null;
            long wait = 2000;
            switch (words[0]) {
                case "tap":
                    problem = host.tap(arg);
                    break;
                case "longtap":
                    problem = host.longTap(arg);
                    break;
                case "type":
                    problem = words.length < 3 ? "type ID TEXT" : host.type(words[1], words[2]);
                    break;
                case "scan":
                    problem = host.scan(arg);
                    break;
                case "drag":
                    problem = words.length < 3 ? "drag ID|TEXT ID|TEXT" : host.drag(words[1], words[2]);
                    break;
                case "back":
                    host.back();
                    wait = 500;
                    break;
                case "wait":
                    wait += Long.parseLong(arg);
                    break;
                case "reopen":
                    host.reopen();
                    break;
                case "push": {
                    String[] push = arg.split("\\s+", 3);
                    problem = host.push(push[0], push.length > 1 ? push[1] : "", push.length > 2 ? push[2] : "");
                    break;
                }
                case "brand":
                    host.brand(arg);
                    break;
                case "tappush":
                    host.tapPush(arg);
                    break;
                case "tapnotification":
                    problem = host.tapNotification(arg);
                    break;
                case "ring":
                    host.ring();
                    break;
                case "elsewhere": {
                    String[] call = arg.split("\\s+", 4);
                    if (call.length < 2) {
                        problem = "elsewhere PHONE PASSWORD [PATH JSON]";
                    } else {
                        System.out.println("[host] reply " + host.elsewhere(call[0], call[1], call.length > 2 ? call[2] : null, call.length > 3 ? call[3] : null));
                    }
                    break;
                }
                case "release": {
                    String[] release = arg.split("\\s+", 3);
                    if (release.length < 3 || !release[1].matches("\\d+")) {
                        problem = "release VERSION_NAME VERSION_CODE TEXT";
                    } else {
                        host.release(release[0], Integer.parseInt(release[1]), release[2]);
                    }
                    break;
                }
                case "grant":
                case "deny":
                    problem = host.permissions(words[0].equals("grant"));
                    break;
                case "picture":
                    problem = host.picture();
                    break;
                case "shot":
                    host.shot(arg);
                    System.out.println("[host] saved " + arg);
                    continue;
                default:
                    problem = "unknown step " + words[0];
            }
            if (problem != null) {
                System.out.println("[host] " + problem);
            }
            long started = System.currentTimeMillis();
            host.settle(wait);
            // The app's throttles read the wall clock: for them too the step takes its time.
            sleep(wait - (System.currentTimeMillis() - started));
            host.print(System.out);
        }
        done[0] = true;
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(Math.max(0, millis));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
