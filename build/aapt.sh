#!/usr/bin/env bash
# Makes R for the app, its own modules and each unpacked AAR, and the binary resource package
# that Robolectric loads. Arguments: project dir, target dir, framework-res.apk.
set -euo pipefail
base=$1; target=$2; framework=$3
# the R packages the app's own code imports, beside the app's own
own="com.seltanix.common:com.seltanix.xsm:com.seltanix.transit.cases:com.galnotia.tobacco.group:com.galnotia.zxing:cn.com.seltanix.merchant.trade.management:com.galnotia.cn.utill"
for f in "$target"/aar-files/*.aar; do
  d="$target/aar/$(basename "$f" .aar)"
  [ -d "$d" ] || { mkdir -p "$d" && unzip -q -o "$f" -d "$d"; }
done
res=(-S "$base/src/main/res")
pkgs=$own
for aar in "$target"/aar/*/; do
  [ -f "$aar/AndroidManifest.xml" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)
  if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
    res+=(-S "$aar/res")
  fi
  [ -n "$pkg" ] && pkgs="$pkgs:$pkg"
done
# the app's assets go in the package too (Robolectric reads them from it)
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
mkdir -p "$target/generated-sources/r"
aapt package -f --auto-add-overlay --no-version-vectors -m \
  -M "$base/src/main/AndroidManifest.xml" "${res[@]}" \
  ${assets[@]+"${assets[@]}"} -I "$framework" -J "$target/generated-sources/r" \
  --extra-packages "$pkgs" -F "$target/resources.ap_"
