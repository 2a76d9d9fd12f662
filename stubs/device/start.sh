#!/bin/sh
# The start: builds what is missing, then runs the app on the TV device stand-in (TvDevice.java beside this file),
# which reads the remote's keys from standard input. It can be run from anywhere; it works in the project's root.
# An optional first argument starts the app as another app or `am start` would: view URL, send URL, or an activity's name.
set -e
cd "$(dirname "$0")/../.."
mkdir -p target
mvn -q -B test-compile dependency:build-classpath -Dmdep.outputFile=target/tv-classpath.txt </dev/null >target/tv-build.log 2>&1 \
    || { cat target/tv-build.log; exit 1; }
exec java -Drobolectric.usePreinstrumentedJars=false -Djava.library.path=target/jni -Djdk.net.hosts.file=stubs/backend/hosts \
    -cp "target/test-classes:target/classes:$(cat target/tv-classpath.txt)" TvDevice "$@"
