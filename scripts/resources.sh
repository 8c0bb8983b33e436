#!/bin/sh
# Unpacks the AARs that maven-dependency-plugin copied, puts their classes on the class path,
# and runs Debian's aapt to make R (app, libraries, and the R packages the sources import under
# other names) and the resource apk that Robolectric loads.
set -e
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null 2>&1 || { echo "aapt is missing: apt-get install aapt" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK is missing: apt-get install android-framework-res" >&2; exit 1; }
command -v unzip >/dev/null 2>&1 || { echo "unzip is missing: apt-get install unzip" >&2; exit 1; }

T=target
mkdir -p $T/classes $T/test-libs $T/generated-sources/r $T/aar
RES=""
PKGS="com.coder.ffmpeg:com.taobao.accs:com.alvoro.doodle:cn.welmelia.av_architecture"
for aar in $T/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar/$name
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d $T/classes -x 'META-INF/*'
    for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -q -o "$jar" -d $T/classes -x 'META-INF/*'; done
  fi
  [ -d "$dir/res" ] && RES="$RES -S $dir/res"
  if [ -s "$dir/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    PKGS="$PKGS:$pkg"
  fi
done
for aar in $T/test-aars/*.aar; do
  [ -f "$aar" ] || continue
  unzip -q -o -p "$aar" classes.jar > $T/test.jar && unzip -q -o $T/test.jar -d $T/test-libs -x 'META-INF/*'
done
rm -f $T/test.jar

ASSETS=""
[ -d src/main/assets ] && ASSETS="-A src/main/assets"
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -I $FRAMEWORK $ASSETS \
  -S src/main/res $RES \
  --extra-packages "$PKGS" \
  -J $T/generated-sources/r -F $T/resources.ap_
