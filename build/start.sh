#!/usr/bin/env bash
# The start command: runs the app under Robolectric against the stand-in bank server.
#   build/start.sh [activity class] [key=value,...] [actions]
# e.g. build/start.sh com.lorsatix.cardplus.tw.view.home.MainActivity extra_go_page_tag=TabHome
# Prints the texts on the screen and writes target/<activity>.png. Actions: "tap:Text;type:view_id=text".
set -euo pipefail
cd "$(dirname "$0")/.."
exec mvn -B -q test -pl app -am -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false \
  -Dstart.activity="${1:-com.lorsatix.cardplus.tw.view.home.MainActivity}" -Dstart.extras="${2:-}" \
  -Dstart.actions="${3:-}" -Dstart.login="${START_LOGIN:-true}" \
  -Dstart.fingerprint="${START_FINGERPRINT:-false}" -DtrimStackTrace=false
