#!/bin/bash
# Run by pom.xml in target/: unpacks each AAR (its classes into classes/), links the app's and the
# AARs' res with aapt into gen/ (R.java) and resources.ap_, and points Robolectric at them.
set -e
mkdir -p classes gen test-classes/com/android/tools
for a in aar/*.aar; do
  d=aar/$(basename $a .aar)
  mkdir -p $d && (cd $d && jar xf ../../$a)
  for j in $d/classes.jar $d/libs/*.jar; do [ ! -f $j ] || (cd classes && jar xf ../$j); done
  [ ! -d $d/res ] || S="$S -S $d/res"
  P=$P:$(grep -o 'package="[^"]*' $d/AndroidManifest.xml | cut -c10-)
done
# aapt v1 reads no <id name="x"/> shorthand
sed -i 's|<id name=\("[^"]*"\) */>|<item type="id" name=\1/>|' aar/*/res/values/values.xml
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S ../src/main/res $S \
  --custom-package com.mb.multibrand --extra-packages ${P#:} -J gen -F resources.ap_
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' \
  $PWD/../src/main/AndroidManifest.xml $PWD/resources.ap_ > test-classes/com/android/tools/test_config.properties
