#!/usr/bin/env bash
# Unpacks the support library AARs onto the classpath and has aapt make R and the resource package.
set -euo pipefail
cd "$(dirname "$0")"
framework_res="$1"
aar=target/aar
mkdir -p target/classes target/test-classes target/generated-sources/r
for f in "$aar"/*.aar; do
  name=$(basename "$f" .aar)
  rm -rf "$aar/$name" && mkdir -p "$aar/$name"
  unzip -qo "$f" -d "$aar/$name"
  # androidx.test's monitor is needed by Robolectric alone, so it goes to the tests' classpath.
  if [ "$name" = monitor ]; then out=target/test-classes; else out=target/classes; fi
  unzip -qo "$aar/$name/classes.jar" -d "$out"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res \
  -S "$aar/appcompat-v7/res" -A src/main/assets -I "$framework_res" \
  --extra-packages android.support.v7.appcompat -J target/generated-sources/r -F target/resources.ap_
