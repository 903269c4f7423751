#!/bin/bash
# Unpacks the Android libraries (AAR, apklib) that Maven copied into target/android-libs,
# puts their classes into target/classes and their sources into target/android-libs/src,
# and has aapt make R (for the app and each library package) and the resource table.
set -e
target="$1"
libs="$target/android-libs"
mkdir -p "$target/classes" "$target/generated-sources/r" "$libs/src" "$libs/classes"
res_args=()
packages=()
for lib in "$libs"/*.aar "$libs"/*.apklib; do
  [ -e "$lib" ] || continue
  dir="$libs/unpacked/$(basename "$lib")"
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    unzip -q -o "$lib" -d "$dir"
    # an apklib's libs/ holds an old support library of its own, which the AARs replace
    case "$lib" in *.aar) jars=("$dir"/classes.jar "$dir"/libs/*.jar) ;; *) jars=() ;; esac
    for jar in "${jars[@]}"; do
      [ -e "$jar" ] && unzip -q -o "$jar" -d "$libs/classes"
    done
    [ -d "$dir/src" ] && cp -r "$dir/src/." "$libs/src/"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
# IcsLinearLayout of viewpagerindicator does not compile against a new SDK; only CirclePageIndicator and
# PageIndicator are used, so the other indicator sources are left out.
find "$libs/src/com/viewpagerindicator" -name '*.java' ! -name CirclePageIndicator.java ! -name PageIndicator.java -delete 2>/dev/null || true
cp -r "$libs/classes/." "$target/classes/"
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$target/generated-sources/r" --extra-packages "$extra" \
  -F "$target/resources.ap_"
