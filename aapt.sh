#!/bin/bash
# Unpacks each AAR that Maven copied to target/aars, puts its classes into target/classes, and runs
# aapt once over the app's res and every AAR's res: R for the app and each library package, and the
# resources APK that Robolectric reads.
set -e
cd target
rm -rf aar && mkdir -p aar gen classes
packages=""
res=""
for f in aars/*.aar; do
    d=aar/$(basename "$f" .aar)
    unzip -qo "$f" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$j" ] && unzip -qo "$j" -d classes
    done
    if [ -d "$d/res" ]; then
        packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
        res="$res -S $d/res"
    fi
done
aapt package -f -m --auto-add-overlay --extra-packages "${packages#:}" \
    -M ../src/main/AndroidManifest.xml -S ../src/main/res $res \
    -I /usr/share/android-framework-res/framework-res.apk -J gen -F resources.ap_
