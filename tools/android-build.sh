#!/usr/bin/env bash
# Maven's part of an Android build that no Maven plugin does: puts the AARs' classes on the class paths,
# builds the resource apk and the R classes with Debian's aapt, and writes the test_config Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target
FW=/usr/share/android-framework-res/framework-res.apk

# classes.jar and libs/*.jar of each AAR, unzipped into a class folder
unpack() { # aar folder, class folder
  mkdir -p "$2"
  for aar in "$1"/*.aar; do
    local d=$T/aar/$(basename "$aar" .aar)
    if [ ! -d "$d" ]; then mkdir -p "$d"; unzip -q -o "$aar" -d "$d"; fi
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$2"; fi
    done
  done
}
unpack "$T/aars" "$T/classes"
mkdir -p "$T/test-only-aars"
for aar in "$T"/test-aars/*.aar; do
  [ -f "$T/aars/$(basename "$aar")" ] || cp "$aar" "$T/test-only-aars/"
done
unpack "$T/test-only-aars" "$T/test-classes"

# The AARs' resources, made readable for aapt (API 29 framework): aapt2-only <id name=…/>, and what is newer than API 29, left out.
RES=()
PKGS=()
for aar in "$T"/aars/*.aar; do
  d=$T/aar/$(basename "$aar" .aar)
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && PKGS+=("$pkg")
  [ -d "$d/res" ] || continue
  r=$T/aar-res/$(basename "$aar" .aar)
  rm -rf "$r"; mkdir -p "$r"
  for dir in "$d"/res/*; do
    case "$(basename "$dir")" in layout-v3[0-9]) ;; *-v3[0-9]*|*-v[4-9][0-9]*) continue;; esac
    cp -r "$dir" "$r/"
  done
  find "$r" -name '*.xml' -print0 | xargs -0 -r sed -i -E \
    -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
    -e '/android:lStar|android:clipToOutline|system_app_widget_background_radius|@android:color\/system_/d'
  RES+=(-S "$r")
done

rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r" "$T/r-txt" src/main/assets
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res "${RES[@]}" \
  -A src/main/assets -I "$FW" -F "$T/resources.ap_" -J "$T/generated-sources/r" --output-text-symbols "$T/r-txt"
# The libraries' R classes: the app's R under each library package (aapt's --extra-packages writes them all to one file).
# galnonor.config.R: the app's R under the name the screens and widgets import.
PKGS+=(galnonor.config)
for pkg in $(printf '%s\n' "${PKGS[@]}" | sort -u); do
  [ "$pkg" = com.nortator.galnonor ] && continue
  dir=$T/generated-sources/r/${pkg//.//}; mkdir -p "$dir"
  sed "s/^package com.nortator.galnonor;/package $pkg;/" "$T/generated-sources/r/com/nortator/galnonor/R.java" > "$dir/R.java"
done

mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_resources=$PWD/src/main/res
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$T/resources.ap_
android_custom_package=com.nortator.galnonor
PROPS
