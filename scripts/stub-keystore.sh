#!/usr/bin/env bash
# Makes the key store of the server stand-in (stubs/server): one certificate naming every host in stubs/hosts.
# It is the stand-in's key store and the app's trust store at once (see the surefire argLine in pom.xml).
set -euo pipefail
cd "$(dirname "$0")/.."
ks=${1:-target}/stub/stub.p12
[ -f "$ks" ] && [ "$ks" -nt stubs/hosts ] && exit 0
mkdir -p "$(dirname "$ks")"
rm -f "$ks"
san="dns:localhost,ip:127.0.0.1$(awk '!/^#/ && NF > 1 {for (i = 2; i <= NF; i++) printf ",dns:%s", $i}' stubs/hosts)"
keytool -genkeypair -keystore "$ks" -storetype PKCS12 -storepass changeit -alias stub -keyalg RSA \
  -keysize 2048 -validity 3650 -dname CN=stub.example -ext "SAN=$san" >/dev/null
