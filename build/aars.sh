#!/usr/bin/env bash
# Unpacks the AndroidX/Material AARs that Maven copied to target/aars (classes into target/classes,
# test-only ones into target/test-classes) and runs Debian's aapt over the app's and the AARs'
# resources, making one R table for every package whose R the code imports.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
# the packages whose R the code imports (or uses bare, from inside the package)
CODE_PACKAGES="com.torlanix app app.shared com.linecorp.linesdk app.announcement app.core app.shared.module.login app.main unnamed shop.app
app.shoppingcart.module app.main.module.login app.login app.infomodule com.torlanix.product.secondscreen
com.torlanix.module.login com.torlanix.base.views.custom app.ui.helper app.shop app.promotion.module
app.core.module.login app.core.common app.announcement.shoppingcart.module"

unpack() { # aar-dir classes-dir
    local res_args=() pkgs=()
    for aar in "$1"/*.aar; do
        [ -e "$aar" ] || continue
        local name out
        name=$(basename "$aar" .aar)
        out=$T/aar-unpacked/$name
        if [ ! -f "$out/.done" ] || [ "$aar" -nt "$out/.done" ]; then
            rm -rf "$out"; mkdir -p "$out"
            unzip -qo "$aar" -d "$out"
            if [ -f "$out/res/values/values.xml" ]; then
                sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g; s#<id name="([^"]*)">\s*</id>#<item type="id" name="\1"/>#g' "$out/res/values/values.xml"
            fi
            touch "$out/.done"
        fi
        mkdir -p "$2"
        [ -f "$out/classes.jar" ] && unzip -qo "$out/classes.jar" -d "$2" -x 'META-INF/MANIFEST.MF' 2>/dev/null || true
        if [ -d "$out/res" ]; then
            echo "-S $out/res"
            sed -n -E 's/.*package="([^"]*)".*/\1/p' "$out/AndroidManifest.xml" | head -1 | sed 's/^/P /'
        fi
    done
}

# the staged sources are copied anew after this script, so files taken off the list leave them
rm -rf $T/staged-src

args=$(unpack $T/aars $T/classes)
unpack $T/test-aars $T/test-classes > /dev/null

res_dirs=$(echo "$args" | grep '^-S' | tr '\n' ' ')
pkgs=$( (echo "$args" | sed -n 's/^P //p'; echo $CODE_PACKAGES | tr ' ' '\n') | grep -v '^com.torlanix$' | sort -u | tr '\n' ':' | sed 's/:$//')

mkdir -p $T/generated-sources/r src/main/res
# shellcheck disable=SC2086
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml -S src/main/res $res_dirs -A src/main/assets \
    -I $FRAMEWORK -J $T/generated-sources/r -F $T/resources.ap_ \
    --extra-packages "$pkgs"
