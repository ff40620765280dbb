#!/usr/bin/env bash
# Runs before compiling: puts the classes of each AAR that Maven copied to target/aars on the
# class path (those in target/test-aars on the test class path), then has aapt build the
# resources (target/resources.ap_) and the R classes from src/main/res and the AARs' res.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
mkdir -p "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r" "$t/aar"
res=()
packages=()
for aar in "$t"/aars/*.aar "$t"/test-aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$t/aar/$name"
  rm -rf "$dir" && unzip -qo "$aar" -d "$dir"
  dest="$t/classes"
  [[ $aar == */test-aars/* ]] && dest="$t/test-classes"
  if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d "$dest"; fi
  # play-services-basement is here for its classes alone
  if [ "$dest" = "$t/classes" ] && [ -d "$dir/res" ] && [[ $name != *play-services-basement* ]]; then
    res+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
aapt package -f -m -J "$t/generated-sources/r" -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --auto-add-overlay \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -F "$t/resources.ap_"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$PWD/$t/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.telvalia
PROPS
