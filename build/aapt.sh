#!/usr/bin/env bash
# Unpacks the AARs that Maven copied, puts their classes where javac and surefire see them,
# and runs aapt twice: R.java for the app and library packages, and the binary resources
# (plus test_config.properties) that Robolectric loads.
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
aars=$target/aars
classes=$target/classes
mkdir -p "$classes"

res_args=(-S "$base/src/main/res")
packages=com.telmevel.common:com.telmevel.cashierlibrary:com.handmark.pulltorefresh.library
for aar in "$aars"/*.aar; do
  dir=${aar%.aar}
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    (cd "$dir" && jar xf "$aar")
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && (cd "$classes" && jar xf "$jar" && rm -rf META-INF)
    done
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    [ -n "$pkg" ] && packages=$packages:$pkg
  fi
done

manifest=$base/src/main/AndroidManifest.xml
assets=$base/src/main/assets
asset_args=()
[ -d "$assets" ] && asset_args=(-A "$assets")
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay -J "$target/generated-sources/r" -M "$manifest" "${res_args[@]}" \
  -I "$framework" --extra-packages "$packages"
aapt package -f --auto-add-overlay -F "$target/app.ap_" -M "$manifest" "${res_args[@]}" "${asset_args[@]}" \
  -I "$framework"

config=$target/test-config/com/android/tools
mkdir -p "$config"
cat > "$config/test_config.properties" <<PROPS
android_merged_manifest=$manifest
android_resource_apk=$target/app.ap_
android_merged_assets=$assets
android_custom_package=com.telmevel.tsh.purchasemobile
PROPS
