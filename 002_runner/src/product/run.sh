#!/bin/sh
# Starts the runner from this product folder, its install location.
cd "$(dirname "$0")" && exec java -jar plugins/org.eclipse.equinox.launcher_1.7.100.jar "$@"
