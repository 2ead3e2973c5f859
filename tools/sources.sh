#!/bin/sh
# The sources that the build compiles: src/main/java less the R$*.java tables (the generated R's
# names) and less the files that README.md's "Files not compiled" section lists (its lines
# "- `path`: reason"), plus stubs/. A listed path that is not there stops the build.
set -eu
rm -rf target/src && mkdir -p target/src
sed -n '/^## Files not compiled/,/^## /s/^- `\([^`]*\)`:.*/\1/p' README.md > target/skip
while read -r f; do
  [ -f "src/main/java/$f" ] || { echo "README.md lists $f, which src/main/java does not hold" >&2; exit 1; }
done < target/skip
(cd src/main/java && find . -type f \( -name '*.kt' -o -name '*.java' \) ! -name 'R$*.java' | sed 's|^\./||' |
  grep -vxF -f ../../../target/skip | tar -cf - -T -) | tar -C target/src -xf -
if [ -d stubs ]; then cp -r stubs/. target/src/; fi
