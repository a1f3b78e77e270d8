#!/usr/bin/env bash
# Builds the app and runs one of the SDK pieces' examples in Robolectric (see README.md):
# lan (J43, LAN control against the stand-in device), cloud (J44, cloud-control packets),
# camera (J46, the shared camera P2P link).
set -euo pipefail
cd "$(dirname "$0")/.."
case "${1:-}" in
  lan) class=com.smarthome.yunctrl.sdk.LanCtrlExample ;;
  cloud) class=com.smarthome.yunctrl.sdk.YunCtrlExample ;;
  camera) class=com.tuya.smart.camera.biz.impl.CameraP2PExample ;;
  *) echo "usage: tools/example.sh lan|cloud|camera" >&2; exit 2 ;;
esac
mvn -q test-compile dependency:build-classpath -Dmdep.outputFile=target/test-classpath.txt >&2
exec java -Drobolectric.usePreinstrumentedJars=false \
  -cp "target/test-classes:target/classes:$(cat target/test-classpath.txt)" \
  org.junit.runner.JUnitCore "$class"
