#!/usr/bin/env bash
# Builds the app, starts the stand-in cloud on a free loopback port and boots the app in
# Robolectric from its launcher activity; the steps come from the file given, else from standard
# input (see README.md).
set -euo pipefail
cd "$(dirname "$0")/.."
steps=()
if [ $# -gt 0 ]; then steps=(-Dhost.steps="$(realpath "$1")"); fi
mvn -q test-compile dependency:build-classpath -Dmdep.outputFile=target/test-classpath.txt </dev/null >&2
exec java -Drobolectric.usePreinstrumentedJars=false "${steps[@]}" \
  -cp "target/test-classes:target/classes:$(cat target/test-classpath.txt)" \
  org.junit.runner.JUnitCore com.symevel.smart.host.AppHost
