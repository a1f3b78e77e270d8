// Stand-in for a LAN controller of the yunctrl SDK (alarm, ehome switch and intercom gateway in one
// box): a UDP server on loopback that answers the SDK's packets as the controllers do, keeping its
// arm mode, switch channels and indoor-unit binding in memory.
package com.symevel.device;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;

public class LanDevice {

    /** Packets: a head of five little-endian ints (system, command, direction, number, body size), then the body. */
    private static final int HEAD = 20;

    private final DatagramSocket socket;
    /** 0 disarmed, 1 armed, 2 armed at home. */
    private byte mode;
    /** Switch channels by address: 1 on, 0 off. */
    private final Map<Integer, Byte> channels = new TreeMap<>();
    private int boundGateway;
    private int callCode = -1;

    /** Listens on loopback at the port given (0: a free one) and answers in a thread of its own. */
    public LanDevice(int port) throws IOException {
        socket = new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        Thread thread = new Thread(this::serve, "lan-device");
        thread.setDaemon(true);
        thread.start();
    }

    public int port() {
        return socket.getLocalPort();
    }

    public void close() {
        socket.close();
    }

    private void serve() {
        byte[] buffer = new byte[1024];
        while (!socket.isClosed()) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                socket.receive(packet);
                byte[] reply = answer(Arrays.copyOf(packet.getData(), packet.getLength()));
                if (reply != null) {
                    socket.send(new DatagramPacket(reply, reply.length, packet.getSocketAddress()));
                }
            } catch (IOException e) {
                return;
            }
        }
    }

    /** The reply to a request packet, or null for what is no request. */
    public synchronized byte[] answer(byte[] request) {
        if (request.length < HEAD) {
            return null;
        }
        ByteBuffer in = ByteBuffer.wrap(request).order(ByteOrder.LITTLE_ENDIAN);
        int system = in.getInt(), command = in.getInt(), direction = in.getInt(), seq = in.getInt(), size = in.getInt();
        if (direction != 1 || size < 0 || size > request.length - HEAD) {
            return null;
        }
        System.out.println("[device] command 0x" + Integer.toHexString(command) + " #" + seq);
        ByteBuffer body = ByteBuffer.allocate(1000).order(ByteOrder.LITTLE_ENDIAN);
        switch (command) {
            case 0x20: // arm
            case 0x21: // disarm
            case 0x22: // arm at home
                mode = (byte) (command == 0x20 ? 1 : command == 0x21 ? 0 : 2);
                body.put((byte) 0);
                break;
            case 0x23: // clear the alarms
                body.put((byte) 0);
                break;
            case 0x50: // arm mode
                body.putInt(seq).put(mode);
                break;
            case 16: // switch on
            case 17: // switch off
                if (size >= 30) {
                    channels.put(request[HEAD + 29] & 0xFF, (byte) (command == 16 ? 1 : 0));
                }
                body.put((byte) 0);
                break;
            case 18: // scene
                body.put((byte) 0);
                break;
            case 66: // switch states: lock state, flags, count, then index, address, state and use of each
                body.putInt(0).put((byte) 1).put((byte) 0).putInt(channels.size());
                int index = 0;
                for (Map.Entry<Integer, Byte> channel : channels.entrySet()) {
                    body.put((byte) index++).put(channel.getKey().byteValue()).put(channel.getValue()).put((byte) 1);
                }
                break;
            case 0x61: // bind the indoor unit to a gateway
                if (size >= 8) {
                    boundGateway = in.getInt();
                    callCode = in.getInt();
                }
                body.putInt(seq).putInt(callCode);
                break;
            case 0x62: // the binding: gateway, dial flag, room type; a number alone when unbound
                body.putInt(seq);
                if (callCode != -1) {
                    body.putInt(boundGateway).putInt(1).putInt(0);
                }
                break;
            default: // what it keeps no state for is acknowledged with the number
                body.putInt(seq);
        }
        body.flip();
        ByteBuffer out = ByteBuffer.allocate(HEAD + body.remaining()).order(ByteOrder.LITTLE_ENDIAN);
        out.putInt(system).putInt(command).putInt(0).putInt(seq).putInt(body.remaining()).put(body);
        return out.array();
    }
}
