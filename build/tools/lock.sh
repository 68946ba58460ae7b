#!/bin/bash
# Regenerate deps-lock/flat.txt (developer step, when deps-lock/pom.xml roots change), then the two helper poms.
set -e
cd "$(dirname "$0")/.."
python3 tools/lock.py \
  'org.jetbrains.kotlin:kotlin-(stdlib.*|parcelize-runtime|android-extensions-runtime)=2.2.21' \
  'org.robolectric:nativeruntime-dist-compat=1.0.19' \
  'androidx\.compose\.(ui|runtime|foundation|animation):.*=1.7.5' \
  'androidx\.compose\.material:material-ripple.*=1.7.5' \
  'androidx\.compose\.ui:ui-tooling-preview.*=1.7.6' \
  'androidx\.compose\.material:material-icons.*=1.7.8' \
  'com.google.guava:guava=33.3.1-android'
python3 tools/gen-helpers.py
