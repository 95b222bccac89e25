#!/usr/bin/env bash
# Does what the Android Gradle plugin did: unpacks the AARs, jetifies ARouter, and makes R, R2 and
# the resource table with Debian's aapt. Run by Maven (generate-sources) with the plugin class path.
set -euo pipefail
plugin_cp="$1"
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
GEN=$T/generated-sources/aapt
OWN="com.taltalio.commonsdk com.taltalio.module_login com.taltalio.module_setting com.taltalio.module_main
 com.taltalio.module_course com.taltalio.module_study com.taltalio.module_message com.taltalio.module_wt
 com.taltalio.module_picture"
mkdir -p $T/aar $T/classes $T/jetified
jar_of() { tr ':' '\n' <<<"$plugin_cp" | grep "/$1-[0-9][^/]*\.jar$"; }

# ARouter 1.5.2 and SmartRefreshLayout 2.0.6 are built on the support library: map them to androidx
if [ ! -f $T/jetified/arouter-compiler.jar ]; then
    args=("$(jar_of arouter-compiler)" $T/jetified/arouter-compiler.jar)
    for name in arouter-api-1.5.2 refresh-drawable-paint-2.0.6 refresh-footer-classics-2.0.6 \
                refresh-header-classics-2.0.6 refresh-layout-kernel-2.0.6; do
        args+=($T/aars/$name.aar $T/jetified/$name.aar)
    done
    java -cp "$plugin_cp" build/Jetify.java "${args[@]}"
    rm -rf $T/processor && mkdir -p $T/processor
    for j in $T/jetified/arouter-compiler.jar $(jar_of arouter-annotation) $(jar_of javapoet) \
             $(jar_of commons-lang3) $(jar_of commons-collections4) $(jar_of fastjson); do
        unzip -qo "$j" -d $T/processor -x 'META-INF/*'
    done
fi

# AARs: classes on the class path, resources rewritten for aapt1
for aar in $T/aars/*.aar; do
    name=$(basename "$aar" .aar)
    [ -f $T/jetified/$name.aar ] && aar=$T/jetified/$name.aar
    dir=$T/aar/$name
    [ -f $dir/.done ] && continue
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    for j in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$j" ] && unzip -qo "$j" -d $T/classes -x 'META-INF/*'
    done
    if [ -d "$dir/res" ]; then
        find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E \
            -e 's#<id name="([^"]*)"[^/]*/>#<item type="id" name="\1"/>#g' \
            -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
            -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
        find "$dir/res" -path '*/layout*/*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
    fi
    touch "$dir/.done"
done

# R for the app, its own packages and the libraries; R2 for ButterKnife
res_args=(-S src/main/res)
packages=$(echo $OWN | tr ' ' ':')
for dir in $T/aar/*/; do
    [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res_args+=(-S "$dir/res")
    pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -n "$pkg" ] && packages="$packages:$pkg"
done
rm -rf $GEN && mkdir -p $GEN
aapt package -f -m -J $GEN -M src/main/AndroidManifest.xml "${res_args[@]}" --auto-add-overlay \
    --extra-packages "$packages" -I $FRAMEWORK -F $T/resources.ap_
for pkg in $OWN; do
    dir=$GEN/${pkg//.//}
    sed 's/public final class R {/public final class R2 {/' $dir/R.java > $dir/R2.java
done

# Robolectric reads the binary resources from here
mkdir -p $T/assets $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_resources=$PWD/src/main/res
android_merged_assets=$PWD/$T/assets
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.taltalio.zjyd_dgj
PROPS
