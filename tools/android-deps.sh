#!/bin/bash
# Android build steps for Maven. Turns the AARs that maven-dependency-plugin copied to target/aar-files into what javac and Robolectric need:
#   - jetifies support-library-era AARs (Google's jetifier),
#   - unzips every AAR's classes.jar and libs/*.jar into target/classes (so they are on the compile and test class path),
#   - makes every AAR's res/ acceptable to Debian's aapt (v1), then runs aapt once over app + library res:
#       target/generated-sources/r/**/R.java (app package + one R per library package), target/resources.ap_
#   - writes com/android/tools/test_config.properties for Robolectric (binary resources mode).
# usage: android-deps.sh <basedir> <target-dir> <framework-res.apk>
set -euo pipefail
BASE=$1; T=$2; FW=$3
TOOLS=$BASE/tools
AARS=$T/aar-files; UN=$T/aar; RJ=$T/generated-sources/r; CLS=$T/classes; CFG=$T/generated-test-resources/robolectric/com/android/tools
MANIFEST=$BASE/src/main/AndroidManifest.xml; APPRES=$BASE/src/main/res; ASSETS=$BASE/src/main/assets
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FW" ] || { echo "$FW missing: apt-get install -y android-framework-res" >&2; exit 1; }
# up to date? (AAR names+sizes, app res/manifest/assets, these tools)
FP=$( { ls -l "$AARS" | awk '{print $5, $9}'; find "$APPRES" "$MANIFEST" "$ASSETS" "$TOOLS" -type f -printf '%p %s %T@\n' 2>/dev/null | sort; } | md5sum | cut -d' ' -f1)
if [ -f "$T/android-deps.fp" ] && [ "$(cat "$T/android-deps.fp")" = "$FP" ] && [ -f "$CLS/.aar-classes" ] \
   && [ -f "$T/resources.ap_" ] && [ -f "$CFG/test_config.properties" ] && [ -d "$RJ" ]; then
  echo "android-deps: up to date"; exit 0
fi
rm -rf "$UN" "$RJ" "$T/jetified" "$T/android-deps.fp"; mkdir -p "$UN" "$RJ" "$CLS" "$CFG" "$T/jetified"

# 1. jetify the AARs whose classes speak only android.support (no androidx), as Gradle's android.enableJetifier would
jet=()
refs() { unzip -p "$1" | grep -a -c "$2" >/dev/null; }   # no grep -q: with pipefail it SIGPIPEs unzip
for f in "$AARS"/*.aar; do
  if unzip -p "$f" classes.jar > "$T/jetified/probe.jar" 2>/dev/null \
     && refs "$T/jetified/probe.jar" 'android/support/' && ! refs "$T/jetified/probe.jar" 'androidx/'; then
    jet+=("$f" "$T/jetified/$(basename "$f")")
  fi
done
rm -f "$T/jetified/probe.jar"
# ARouter's route processor knows Fragment only by its support-library name: jetify it too, as Gradle does
jet+=("$T/arouter-compiler/arouter-compiler.jar" "$T/jetified/arouter-compiler.jar")
if [ ${#jet[@]} -gt 0 ]; then
  echo "jetifying: $(for ((i=0;i<${#jet[@]};i+=2)); do basename "${jet[i]}"; done | tr '\n' ' ')"
  java -cp "$T/jetifier/*" "$TOOLS/Jetify.java" "${jet[@]}"
fi

# 2. unpack; classes (+ libs/*.jar) into target/classes
for f in "$AARS"/*.aar; do
  n=$(basename "$f" .aar); src=$f
  [ -f "$T/jetified/$n.aar" ] && src=$T/jetified/$n.aar
  mkdir -p "$UN/$n"; unzip -q -o "$src" -d "$UN/$n"
  for j in "$UN/$n/classes.jar" "$UN/$n"/libs/*.jar; do
    [ -f "$j" ] && { unzip -q -o "$j" -d "$CLS" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'module-info.class' 2>&1 | grep -v '^caution' || true; }
  done
  true
done

# 3. aapt2-era resources -> aapt v1
S=(); P=()
for d in "$UN"/*/; do d=${d%/}
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && P+=("$p")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    perl "$TOOLS/aapt2compat.pl" "$d/res"
    "$TOOLS/fixres.sh" "$d/res"
    S+=(-S "$d/res")
  fi
done
A=(); [ -d "$ASSETS" ] && A=(-A "$ASSETS")
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
echo "aapt: $((${#S[@]}/2)) library res dirs"
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$MANIFEST" -I "$FW" -S "$APPRES" "${S[@]}" "${A[@]}" \
  -J "$RJ" -F "$T/resources.ap_"
APP_R=$RJ/${APP_PKG//.//}/R.java
# android:lStar (API 31) was dropped from core's ColorStateListItem styleable: alias the field to the app-namespace lStar
sed -i -E 's/^(\s*)public static (final )?int ColorStateListItem_lStar\s*=\s*([0-9]+);/&\n\1public static \2int ColorStateListItem_android_lStar=\3;/' "$APP_R"
# one R per library package, each inner class extending the app's (the JVM resolves getstatic through superclasses),
# instead of aapt --extra-packages, which writes the full 47k-line R.java once per package
sed -i -E 's/^(\s*)public static final class (\w+) \{/\1public static class \2 {/' "$APP_R"
inner=$(sed -n -E 's/^\s*public static class (\w+) \{.*/\1/p' "$APP_R")
# the project's own modules take R (and ButterKnife's R2) from their own packages
OWN="com.belbevik.component_live com.belbevik.component_search com.belbevik.component_tv com.belbevik.component_users
  com.belbevik.component_volunteer com.belbevik.component_login com.belbevik.xtjs_android com.belbevik.core"
R2="com.belbevik.component_live com.belbevik.component_search com.belbevik.component_tv com.belbevik.component_volunteer"
for p in $(printf '%s\n' "${P[@]}" $OWN | sort -u); do
  [ "$p" = "$APP_PKG" ] && continue
  f=$RJ/${p//.//}/R.java; mkdir -p "$(dirname "$f")"
  { echo "package $p;"; echo "public final class R {"
    for c in $inner; do echo "  public static final class $c extends $APP_PKG.R.$c {}"; done
    echo "}"; } > "$f"
done
for p in $R2; do
  sed -e 's/public final class R /public final class R2 /' "$RJ/${p//.//}/R.java" > "$RJ/${p//.//}/R2.java"
done

# 4. Robolectric build-system config (binary resources mode)
cat > "$CFG/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$T/resources.ap_
android_custom_package=$APP_PKG
PROPS
echo "android-deps: $(ls "$AARS" | wc -l) AARs, ${#P[@]} R packages, $(find "$RJ" -name R.java | wc -l) R.java"
touch "$CLS/.aar-classes"; echo "$FP" > "$T/android-deps.fp"
