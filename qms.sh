#!/bin/sh
# Starts the program: Equinox with the bundles that `mvn package` put in target/runtime/plugins,
# running org.brinorel.qms.rcp.application on the given workspace (product.xml lies in its root).
# Usage: ./qms.sh WORKSPACE [more Eclipse arguments]; JAVA_OPTS is passed to java, and QMS_BUNDLES,
# when set, is added to the bundles installed at start.
[ $# -ge 1 ] || { echo "usage: $0 WORKSPACE [arguments]" >&2; exit 2; }
RUNTIME=$(cd "$(dirname "$0")" && pwd)/target/runtime
WORKSPACE=$(mkdir -p "$1" && cd "$1" && pwd)
shift
CONFIG=$(mktemp -d)
trap 'rm -rf "$CONFIG"' EXIT
cd "$RUNTIME/plugins" || exit 1
BUNDLES=$(ls *.jar | grep -v -e '^org\.eclipse\.osgi-' -e '^org\.eclipse\.equinox\.launcher-' \
	| sed -e 's/^org\.apache\.felix\.scr-.*/&@2:start/' -e 's/^org\.eclipse\.core\.runtime-.*/&@start/' | paste -sd, -)
cat > "$CONFIG/config.ini" <<INI
osgi.framework=file:$RUNTIME/plugins/$(ls org.eclipse.osgi-*.jar)
osgi.bundles=$BUNDLES${QMS_BUNDLES:+,$QMS_BUNDLES}
osgi.bundles.defaultStartLevel=4
INI
java $JAVA_OPTS -jar org.eclipse.equinox.launcher-*.jar -install "$RUNTIME" -configuration "$CONFIG" \
	-data "$WORKSPACE" -application org.brinorel.qms.rcp.application "$@"
