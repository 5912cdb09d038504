#!/usr/bin/env bash
# bash run.sh test:  builds the app and runs its tests.
# bash run.sh start: starts the Data API replacement and the app in Robolectric, its host here.
set -e
cd "$(dirname "$0")"
missing=
for p in aapt android-framework-res unzip; do dpkg -s $p >/dev/null 2>&1 || missing="$missing $p"; done
[ -z "$missing" ] || { apt-get update -q && apt-get install -y -q $missing; }
case "$1" in
  test) mvn -B test ;;
  start)
    java stubs/server/dataapi/DataApiServer.java 18765 & server=$!
    trap 'kill $server' EXIT
    mvn -q -B test -Dtest=AppLauncher -Dyoutube.api.root=http://127.0.0.1:18765/
    echo "Picture of the screen: target/screen.png" ;;
  *) echo "usage: bash run.sh test|start" >&2; exit 2 ;;
esac
