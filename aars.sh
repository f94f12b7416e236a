#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks the AARs that maven-dependency-plugin copied to
# target/aar, puts their classes on the class paths, and runs aapt once over the app's and the
# libraries' resources, writing R for every package and the resources apk that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")"
t=target
res=() pkgs=()
for kind in main test; do
  out=$t/classes
  if [ $kind = test ]; then out=$t/test-classes; fi
  mkdir -p "$out"
  for aar in $t/aar/$kind/*.aar; do
    # The test copy holds the main AARs too; only the test-only ones go to test-classes.
    if [ ! -f "$aar" ] || { [ $kind = test ] && [ -f $t/aar/main/"$(basename "$aar")" ]; }; then
      continue
    fi
    d=$t/aar/unpacked/$(basename "$aar" .aar)
    rm -rf "$d" && mkdir -p "$d"
    unzip -qo "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -qo "$jar" -d "$out"; fi
    done
    if [ $kind = main ]; then
      if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then res+=(-S "$d/res"); fi
      pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
    fi
  done
done
mkdir -p $t/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  -J $t/generated-sources/r --extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)" \
  -F $t/resources.apk
