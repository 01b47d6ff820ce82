#!/bin/sh
# exec-maven-plugin runs this (cwd = project dir) as: sh android-res.sh <target dir> <app package>
# Unpacks the AARs copied to target/aars/{main,test}, puts their classes.jar/libs/*.jar into
# target/classes (test-only AARs: target/test-classes), runs aapt v1 (R.java for the app and for
# every library with res/, plus target/resources.ap_), writes Robolectric's test_config.properties.
set -eu
T=$1 PKG=$2 FW=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null || [ ! -f $FW ]; then
  echo "ERROR: aapt and $FW are needed: apt-get install -y aapt android-framework-res" >&2; exit 1
fi
T=$(cd "$T" && pwd) B=$(pwd)
rm -rf "$T/aar" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"
RES="-S $B/src/main/res" EXTRA=""
for f in "$T"/aars/main/*.aar "$T"/aars/test/*.aar; do
  n=$(basename "$f" .aar) dest=$T/classes d=$T/aar/$n
  case $f in */aars/test/*) [ -f "$T/aars/main/$n.aar" ] && continue; dest=$T/test-classes;; esac
  mkdir -p "$d" && (cd "$d" && jar xf "$f")
  for j in "$d/classes.jar" "$d"/libs/*.jar; do [ ! -f "$j" ] || (cd "$dest" && jar xf "$j"); done
  if [ "$dest" = "$T/classes" ] && [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
    RES="$RES -S $d/res"
    EXTRA="${EXTRA:+$EXTRA:}$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
  fi
done
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$B/src/main/AndroidManifest.xml" \
  $RES -I $FW -J "$T/generated-sources/r" --extra-packages "$EXTRA" -F "$T/resources.ap_"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' \
  "$B/src/main/AndroidManifest.xml" "$T/resources.ap_" "$PKG" > "$T/test-classes/com/android/tools/test_config.properties"
