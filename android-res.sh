#!/usr/bin/env bash
# Called by Maven in target/: unpacks the AARs that Maven copied to aar/main and aar/test, puts
# their classes on the main and test class paths, and makes R and the resource table with aapt.
set -e
for a in aar/*/*.aar; do
  d=aars/$(basename "$(dirname "$a")")/$(basename "$a" .aar)
  mkdir -p "$d" && unzip -qo "$a" -d "$d"
  out=classes; [[ $a == aar/test/* ]] && out=test-classes
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $out -x 'META-INF/*'
done
res=; pk=
for d in aars/main/*; do
  [ -d "$d/res" ] && res="$res -S $d/res"
  pk="$pk:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"
done
mkdir -p generated-sources/r test-classes/com/android/tools
aapt package -f --auto-add-overlay -M ../src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
  -S ../src/main/res $res --extra-packages "${pk#:}" -m -J generated-sources/r -F resources.ap_
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.talvenia.tubukids.tubukids\n' \
  "$PWD/../src/main/AndroidManifest.xml" "$PWD/resources.ap_" > test-classes/com/android/tools/test_config.properties
