#!/bin/bash
# Runs BackendStub, the test stand-in for the app's backend and apps hub, in its own JVM.
#   server.sh start   make the certificate and trust store if missing, compile, start, wait for the ports
#   server.sh stop    stop the server started by start
#   server.sh test    mvn test-compile, start, mvn surefire:test, stop; exits with the tests' status
#   server.sh run     mvn test-compile, start, the app's first run under Robolectric (RunApp), stop
set -e
BASE=$(cd "$(dirname "$0")/../.." && pwd)
STUB="$BASE/target/stub"

start() {
    mkdir -p "$STUB/classes"
    if [ ! -f "$STUB/server.jks" ]; then
        rm -f "$STUB/trust.jks" "$STUB/server.crt"
        keytool -genkeypair -keystore "$STUB/server.jks" -storepass changeit -alias backend \
            -keyalg RSA -keysize 2048 -validity 3650 -dname CN=backend.example -ext SAN=dns:backend.example
        keytool -exportcert -keystore "$STUB/server.jks" -storepass changeit -alias backend -file "$STUB/server.crt"
        keytool -importcert -noprompt -keystore "$STUB/trust.jks" -storepass changeit -alias backend -file "$STUB/server.crt"
    fi
    CP="$BASE/target/classes:$(cat "$BASE/target/test-classpath.txt")"
    javac -d "$STUB/classes" -cp "$CP" "$BASE/stubs/backend/BackendStub.java"
    java -cp "$STUB/classes:$CP" BackendStub "$BASE" >"$STUB/server.log" 2>&1 &
    echo $! >"$STUB/server.pid"
    for i in $(seq 60); do
        if port_open 443 && port_open 80; then return 0; fi
        if ! kill -0 "$(cat "$STUB/server.pid")" 2>/dev/null; then break; fi
        sleep 0.5
    done
    echo "BackendStub did not start; see $STUB/server.log" >&2
    stop
    return 1
}

port_open() {
    (exec 3<>"/dev/tcp/127.0.0.1/$1") 2>/dev/null
}

stop() {
    if [ -f "$STUB/server.pid" ]; then
        kill "$(cat "$STUB/server.pid")" 2>/dev/null || true
        rm -f "$STUB/server.pid"
    fi
}

case "$1" in
    start) start ;;
    stop) stop ;;
    test)
        cd "$BASE"
        mvn -B test-compile
        start
        status=0
        mvn -B surefire:test || status=$?
        stop
        exit $status ;;
    run)
        cd "$BASE"
        mvn -B -q test-compile
        start
        status=0
        mvn -B -q surefire:test -Dtest=RunApp || status=$?
        stop
        exit $status ;;
    *) echo "usage: $0 start|stop|test|run" >&2; exit 2 ;;
esac
