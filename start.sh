#!/bin/bash
# Builds the app and starts it under Robolectric against the shop server replacement;
# then reads commands from standard input (see README). JAVA_OPTS is passed to java.
cd "$(dirname "$0")"
mvn -q -B -ntp test-compile </dev/null >&2 || exit 1
exec java $JAVA_OPTS -Drobolectric.usePreinstrumentedJars=false --add-opens=java.base/java.io=ALL-UNNAMED \
  -cp "target/test-classes:target/classes:$(cat target/classpath.txt)" com.bellavio.app.host.AppConsole
