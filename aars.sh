#!/usr/bin/env bash
# Run by the build (generate-sources): puts the unpacked AARs' classes on the class path,
# makes R for the app, the library and each AAR's package with Debian's aapt, and the
# resource apk that Robolectric loads (found through com/android/tools/test_config.properties).
set -euo pipefail
aar=$1 target=$2
here=$(cd "$(dirname "$0")" && pwd)
mkdir -p "$target/classes" "$target/generated-sources/r" "$target/test-classes/com/android/tools"
res=(-S "$here/src/main/res") packages=tk.velsato.kotlin.wkl
for file in "$aar"/*.aar; do
  dir=${file%.aar}/
  [ -d "$dir" ] || unzip -qo "$file" -d "$dir"
  for jar in "$dir"classes.jar "$dir"libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$target/classes"
  done
  [ -d "$dir"res ] && res+=(-S "${dir}res")
  packages+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir"AndroidManifest.xml | head -n 1)
done
aapt package -f -m --auto-add-overlay -M "$here/src/main/AndroidManifest.xml" "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$target/generated-sources/r" -F "$target/resources.apk" --extra-packages "$packages"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$here/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.apk
android_custom_package=tk.velsato.kotlin.wkeyboard
PROPS
