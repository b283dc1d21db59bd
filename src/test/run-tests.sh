#!/bin/sh
# The README's test command (under Xvfb): builds the program and the test bundle, lays out a test
# workspace whose one product "tests" holds the test bundle, and starts the program on it with
# qms.sh, as a user does. The product's showApplication runs the tests in the started workbench
# and prints "N passed, N failed"; the run fails unless all passed and the program ended.
# The 4.19 workbench reads perspectives and views only at its start, so the test bundle, whose
# perspective and views the tests show, is also listed among the bundles installed at start.
cd "$(dirname "$0")/../.." || exit 1
mvn -B -q package || exit 1
WORKSPACE=$PWD/target/test-workspace
rm -rf "$WORKSPACE" && cp -r src/test/workspace "$WORKSPACE" || exit 1
cp -r target/test-classes "$WORKSPACE/plugins/org.brinorel.qms.rcp.tests" || exit 1
QMS_BUNDLES="reference:file:$WORKSPACE/plugins/org.brinorel.qms.rcp.tests@4:start" timeout 600 ./qms.sh "$WORKSPACE" -consoleLog > target/tests.log 2>&1
status=$?
grep -v -e '^SWT SessionManagerDBus' target/tests.log
[ $status -eq 0 ] && tail -n 1 target/tests.log | grep -q '^[0-9]* passed, 0 failed$'
