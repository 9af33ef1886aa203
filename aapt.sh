#!/bin/bash
# aapt.sh AAR_DIR TARGET CLASSES: unpacks the AARs, puts their classes into CLASSES, generates R.java for the app,
# every AAR package and every R package the code imports, and the resource apk that Robolectric reads
set -e
aar=$1; out=$2; classes=$3
mkdir -p "$out/generated-sources/r" "$classes"
res=(-S src/main/res); pk=(com.dalsanex.module_wifi com.ralrobex.lib_base com.ralrobex.user com.ralrobex.lib_um
  com.ralrobex.lib_common com.ralrobex.lib_report com.beltevio.lib_task com.beltevio.module_wallet)
for f in "$aar"/*.aar; do
  d=${f%.aar}; rm -rf "$d"; mkdir -p "$d"; (cd "$d" && jar xf "$f")
  (cd "$classes" && jar xf "$d/classes.jar" && for j in "$d"/libs/*.jar; do [ -f "$j" ] && jar xf "$j"; done; rm -rf META-INF)
  [ -d "$d/res" ] && res+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pk+=("$p")
done
extra=$(IFS=:; echo "${pk[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -J "$out/generated-sources/r" -M src/main/AndroidManifest.xml "${res[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$extra" -F "$out/resources.ap_"
# Robolectric reads the app's resources, manifest and package from this file on the test class path
mkdir -p "$out/test-classes/com/android/tools"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<EOT
android_resource_apk=$out/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -1)
EOT
