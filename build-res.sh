#!/usr/bin/env bash
# Compiles the app's resources with Debian's aapt (R classes + resource apk for Robolectric)
# and puts the classes of the aar dependencies on the class path.
set -euo pipefail
t=${1:-target}
mkdir -p $t/classes $t/test-classes/com/android/tools $t/generated-sources/r
res=(-S src/main/res); pk=()
for f in $t/aar/*.aar; do
  a=${f%.aar}; mkdir -p "$a"; unzip -qo "$f" -d "$a"
  [ -f "$a/classes.jar" ] && (cd $t/classes && unzip -qo "$a/classes.jar" -x 'META-INF/*')
  [ -d "$a/res" ] && res+=(-S "$a/res")
  pk+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$a/AndroidManifest.xml" | head -1))
done
for f in $t/test-aar/*.aar; do unzip -p "$f" classes.jar > $t/x.jar; (cd $t/test-classes && unzip -qo ../x.jar -x 'META-INF/*'); done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r \
  --extra-packages "$(IFS=:; echo "${pk[*]}")" -F $t/resources.ap_
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' \
  "$PWD/src/main/AndroidManifest.xml" "$t/resources.ap_" > $t/test-classes/com/android/tools/test_config.properties
