#!/usr/bin/env bash
# The app's start: builds, then runs start.StartApp under Robolectric (the app's host here),
# which starts the backend replacement on 127.0.0.1, launches RoutingActivity as the launcher
# would, follows the activity it starts, prints its class and visible texts and writes
# target/start.png.
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -q -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false -DredirectTestOutputToFile=false "$@"
