#!/usr/bin/env bash
# Starts the stand-in, runs examples/LockProxyExample.java against it, and stops the stand-in.
set -e
cd "$(dirname "$0")/.."
mvn -q -B compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
java stubs/IotStandIn.java &
standin=$!
trap 'kill $standin' EXIT
for i in $(seq 50); do (exec 3<>/dev/tcp/localhost/18080) 2>/dev/null && break; sleep 0.2; done
java -cp "target/classes:$(cat target/classpath.txt)" examples/LockProxyExample.java
