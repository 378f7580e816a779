#!/usr/bin/env bash
# 构建步骤（pom.xml 的 generate-sources 调用）：解包 AAR 的类与资源，用 aapt 生成 R 和资源包，
# 并写出 Robolectric 读取的 test_config.properties。参数：framework-res.apk 的路径。
set -euo pipefail
cd "$(dirname "$0")/target"
mkdir -p classes test-classes/com/android/tools generated-sources/r
res=() pkgs=()
for kind in main test; do
    dest=classes; [ $kind = test ] && dest=test-classes
    for aar in aars/$kind/*.aar; do
        dir=${aar%.aar}
        rm -rf "$dir"; unzip -q -o "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -q -o "$jar" -d $dest
        done
        if [ $kind = main ]; then
            [ -d "$dir/res" ] && res+=(-S "$dir/res")
            pkgs+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | cut -d'"' -f2)")
        fi
    done
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay -J generated-sources/r -M ../src/main/AndroidManifest.xml \
    -S ../src/main/res "${res[@]}" -A ../src/main/assets -I "$1" --extra-packages "$extra" -F resources.ap_
cat > test-classes/com/android/tools/test_config.properties <<END
android_merged_manifest=$PWD/../src/main/AndroidManifest.xml
android_resource_apk=$PWD/resources.ap_
android_custom_package=com.dalribex.chuangguan
END
