#!/bin/sh
# Runs in generate-sources, after maven-dependency-plugin wrote every AAR's path to target/aars.txt.
# 1) each AAR's classes.jar -> target/classes (so it is on the compile and test class path)
# 2) aapt: R.java for the app and for each AAR that has resources, plus the resource package target/app.ap_
# 3) javac the R classes into target/classes
# 4) test_config.properties telling Robolectric where the manifest and the .ap_ are
set -e
cd "$(dirname "$0")"
T=$PWD/target
rm -rf "$T/aar" "$T/r"
mkdir -p "$T/aar" "$T/classes" "$T/r" "$T/test-classes/com/android/tools"
S="-S src/main/res" P="" i=0
for a in $(tr ':' ' ' < "$T/aars.txt"); do
  i=$((i + 1)); d="$T/aar/$i"
  unzip -qo "$a" -d "$d"
  unzip -qo "$d/classes.jar" -d "$T/classes"
  if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
    S="$S -S $d/res"
    P="$P:$(grep -o ' package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2)"
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml $S \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "${P#:}" -J "$T/r" -F "$T/app.ap_"
javac -nowarn --release 17 -d "$T/classes" $(find "$T/r" -name R.java)
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/app.ap_
PROPS
