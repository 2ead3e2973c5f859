#!/bin/bash
# Adds to README.md's "Files not compiled" list every file that fails to compile, until the build
# compiles. Take candidate files off the list first; what still fails returns to it, marked for its
# blocker to be named. Log: target/shrink.log
cd "$(dirname "$0")/.."
for i in $(seq 1 40); do
  if mvn -q -o compile > target/shrink.log 2>&1; then echo "compiles (round $i)"; exit 0; fi
  failing=$(grep -oE '/target/src/[^:]+\.(kt|java)' target/shrink.log | sed 's|^/target/src/||' | sort -u)
  if [ -z "$failing" ]; then grep -v WARNING target/shrink.log | head -30; exit 1; fi
  echo "round $i: $(echo "$failing" | wc -l) failing:" $failing | cut -c1-400
  echo "$failing" | sed 's/.*/- `&`: fails to compile (name its exact blocker)/' > target/added
  awk 'FNR == NR { add = add $0 "\n"; next }
       /^## / { if (s) { printf "%s\n", add; s = 0 } }
       /^## Files not compiled/ { s = 1 }
       { print }' target/added README.md > target/readme && cp target/readme README.md
done
