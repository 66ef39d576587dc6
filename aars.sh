#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar-files, puts their classes in target/classes
# (test-scope ones in target/test-classes),
# and makes R for the app and each library with Debian's aapt.
set -euo pipefail
t=target
mkdir -p $t/classes $t/generated-sources/r
res=() pkgs=()
for aar in $t/aar-files/*.aar; do
  d=$t/aars/$(basename "$aar" .aar)
  rm -rf "$d" && mkdir -p "$d" && unzip -q -o "$aar" -d "$d"
  # aapt v1 refuses aapt2's <id name=...> and @id/ for ids a layout declares
  [ -f "$d/res/values/values.xml" ] && sed -i 's/<id name=/<item type="id" name=/g' "$d/res/values/values.xml"
  find "$d/res" -path '*/layout*/*.xml' -exec sed -i 's#@id/#@+id/#g' {} + 2>/dev/null || true
  for jar in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d $t/classes -x 'META-INF/*' && { unzip -q -o "$jar" 'META-INF/*.kotlin_module' -d $t/classes 2>/dev/null || true; }
  done
  [ -d "$d/res" ] && res+=(-S "$d/res")
  pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2)")
done
# Robolectric's own AARs (test scope): classes only
mkdir -p $t/test-classes
for aar in $t/test-aar-files/*.aar; do
  unzip -p "$aar" classes.jar > $t/test.jar && unzip -q -o $t/test.jar -d $t/test-classes -x 'META-INF/*'
done
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F $t/resources.ap_ --min-sdk-version 21 --target-sdk-version 29
