#!/usr/bin/env bash
# Starts the app: builds it, starts the stand-in server (stubs/server) and runs the app under
# Robolectric from its launcher activity. Screens' texts are printed; screenshots go to ./screens/.
set -euo pipefail
cd "$(dirname "$0")"
mvn -B -q install -DskipTests
mvn -B -pl build/app surefire:test -Dtest=AppStart -Dstart.out="$PWD/screens" -DtrimStackTrace=false
