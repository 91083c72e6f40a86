#!/bin/sh
# Starts the stand-in backend server (see src/stubserver/StubServer.java) on 127.0.0.1:<port>.
# usage: stubs/server/run.sh <port> [seed.json] (or another seed beside it: seed-update.json, seed-maintenance.json, ...)
# Compiles with javac into /tmp and runs with jackson-databind (the app's own dependency) from ~/.m2.
# Also listens with HTTPS on 127.0.0.1:443 when that port is free, with a self-signed certificate for
# api.service.example made here with keytool when missing (kept next to the classes, not committed),
# and with HTTP on 127.0.0.1:80 when that port is free.
set -e
here=$(cd "$(dirname "$0")" && pwd)
port=${1:?usage: run.sh <port> [seed.json]}
seed=${2:-$here/seed.json}
repo=${MAVEN_REPO:-$HOME/.m2/repository}/com/fasterxml/jackson/core
cp="$repo/jackson-databind/2.9.10.8/jackson-databind-2.9.10.8.jar:$repo/jackson-core/2.9.10/jackson-core-2.9.10.jar:$repo/jackson-annotations/2.9.10/jackson-annotations-2.9.10.jar"
if [ ! -f "$repo/jackson-databind/2.9.10.8/jackson-databind-2.9.10.8.jar" ]; then
    (cd /tmp && mvn -B -q dependency:get -Dartifact=com.fasterxml.jackson.core:jackson-databind:2.9.10.8)
fi
out=${STUB_SERVER_CLASSES:-/tmp/stub-server-classes}
mkdir -p "$out"
ks=$out/api.service.example.p12
if [ ! -f "$ks" ]; then
    keytool -genkeypair -keystore "$ks" -storetype PKCS12 -storepass stand-in -keypass stand-in -alias api \
        -keyalg RSA -keysize 2048 -validity 3650 -dname CN=api.service.example -ext SAN=dns:api.service.example >/dev/null 2>&1
fi
javac -nowarn -encoding UTF-8 -cp "$cp" -d "$out" "$here"/src/stubserver/*.java
exec java -Djava.awt.headless=true -Dstubserver.keystore="$ks" -cp "$out:$cp" stubserver.StubServer "$port" "$seed"
