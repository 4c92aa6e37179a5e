#!/bin/bash
# Android part of the build, run by Maven in generate-sources (see pom.xml):
# unpacks the AARs that Maven copied (classes into target/classes, test ones into target/test-classes),
# compiles the app's resources with the res of every library (Debian's aapt), writes R.java for the app
# package and every library / module R package, and Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FW=/usr/share/android-framework-res/framework-res.apk
X=$T/aar-x
mkdir -p $X $T/classes $T/test-classes $T/generated-sources/r $T/android

unpack() { # aar, classes dir
  local aar=$1 out=$2 d=$X/$(basename "$1" .aar)
  [ -f "$d/.done" ] && [ "$d/.done" -nt "$aar" ] && return 0
  rm -rf "$d" && mkdir -p "$d" && unzip -qo "$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$out" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'module-info.class'
  done
  if [ -d "$d/res" ]; then # what Debian's aapt can't read
    rm -rf "$d"/res/navigation*
    find "$d/res" -name '*.xml' -print0 | xargs -0 -r sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#\s*android:lStar="[^"]*"##g' -e 's#<attr name="android:lStar"\s*/>##g' \
      -e 's#"@id/#"@+id/#g' -e 's#\s*(app:)?navGraph="@navigation/[^"]*"##g'
  fi
  touch "$d/.done"
}
for a in $T/aar/*.aar; do unpack "$a" $T/classes; done
for a in $T/aar-test/*.aar; do [ -e "$T/aar/$(basename "$a")" ] || unpack "$a" $T/test-classes; done

# The module R packages that the code imports get the same ids as the app's R.
MODULES=$(grep -rhoE "com\.jalnenex\.[a-z_.]+\.R\b" src/main/java | sed 's/\.R$//' | sort -u | grep -vx com.jalnenex.breeze || true)
RES=(-S src/main/res)
PKGS=($MODULES)
for d in $X/*/; do
  [ -d "$d/res" ] && RES+=(-S "$d/res")
  p=$(grep -oE 'package="[^"]+"' "$d/AndroidManifest.xml" 2>/dev/null | head -1 | cut -d'"' -f2 || true)
  [ -n "$p" ] && PKGS+=("$p")
done
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)
ASSETS=(); [ -d src/main/assets ] && ASSETS=(-A src/main/assets)

rm -rf $T/generated-sources/r && mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${RES[@]}" "${ASSETS[@]}" -I $FW \
  --extra-packages "$EXTRA" -J $T/generated-sources/r -F $T/android/resources.ap_

mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/android/resources.ap_
android_custom_package=com.jalnenex.breeze
EOF
