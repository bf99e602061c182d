#!/usr/bin/env bash
# Makes R.java for the app, the tracker library and every AAR, and the resource apk Robolectric reads.
set -euo pipefail
SRC=$1; AARS=$2; OUT=$3
mkdir -p "$OUT/r"
# aapt2-built AARs use <id name="x"/>; aapt v1 needs <item type="id" name="x"/>
grep -rlZ '<id name=' "$AARS"/*/res 2>/dev/null | xargs -0 -r sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' || true
RES=(); PKGS=com.talvivex.tracker
for d in "$AARS"/*/; do
    [ -d "$d/res" ] && RES+=(-S "$d/res")
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && PKGS="$PKGS:$p"
done
ASSETS=(); [ -d "$SRC/main/assets" ] && ASSETS=(-A "$SRC/main/assets")
aapt package -f -m --auto-add-overlay -M "$SRC/main/AndroidManifest.xml" -S "$SRC/main/res" "${RES[@]}" "${ASSETS[@]}" \
    --extra-packages "$PKGS" -I /usr/share/android-framework-res/framework-res.apk \
    -J "$OUT/r" -F "$OUT/res.apk"
