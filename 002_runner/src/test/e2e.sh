#!/bin/bash
# End-to-end test of the runner, run as its user runs it: under Xvfb with a window
# manager (openbox), driven by xdotool and wmctrl, with a stand-in `firefox` that records its URL.
cd "$(dirname "$0")/../.." || exit 1
src=src/main/java/com/talvovia/cms/runner
title=$(grep -o 'setTitle("[^"]*' $src/ApplicationWorkbenchWindowAdvisor.java | cut -d'"' -f2)
msg() { grep "^$1=" src/main/resources/com/talvovia/cms/runner/view/messages.properties | cut -d= -f2- | sed 's/ *$//'; }
tmp=$(mktemp -d) passed=0 failed=0 pids=()
# The runners go first: their shutdown stops the Tomcat they started, which needs the display.
trap 'kill "${pids[@]}" 2> /dev/null; wait "${pids[@]}"; kill "${x[@]}"; wait; rm -rf $tmp' EXIT
check() { if eval "$2"; then passed=$((passed + 1)); echo "ok   $1"; else failed=$((failed + 1)); echo "FAIL $1"; fi; }
wait_for() { # wait_for <condition> <seconds>; the whole test gives up waiting after five minutes
    for _ in $(seq "$2"); do eval "$1" && return 0; [ $SECONDS -lt 300 ] || break; sleep 1; done; return 1; }
up() { curl -s -o /dev/null http://localhost:8080/; }
logged() { grep -qs "$1" $tmp/ws$run/.metadata/.log; }
start() { # start <product folder>: runs it and waits for its window
    run=$((run + 1)); "$1/run.sh" -data $tmp/ws$run > $tmp/out$run 2>&1 & runner=$!; pids+=($runner)
    wait_for 'win=$(xdotool search --name "^$title" | head -1); [ -n "$win" ]' 60 && sleep 2; }
click() { xdotool mousemove --window "$win" 391 325 click 1; }
dialog() { wmctrl -c "$title"; wait_for 'd=$(xdotool search --name "^$(msg STOP_CMS_LABEL)")' 10 &&
    xdotool windowactivate --sync "$d" key "$1" && sleep 2; }

export DISPLAY=:77 PATH=$tmp:$PATH
Xvfb $DISPLAY -screen 0 1280x1024x24 -nolisten tcp 2> /dev/null & x=($!)
wait_for 'xdotool getdisplaygeometry > /dev/null 2>&1' 10
openbox > /dev/null 2>&1 & x+=($!)
printf '#!/bin/sh\necho "$1" >> %s/browser\n' $tmp > $tmp/firefox && chmod +x $tmp/firefox

start target/product
check "the window opens" '[ -n "$win" ]'
check "nothing is logged as an error at start-up" '! logged "^!ENTRY [^ ]* 4 "'
click
check "the CMS answers on http://localhost:8080/" 'wait_for up 60'
check "the browser is opened on it" 'wait_for "grep -qsx http://localhost:8080/ $tmp/browser" 30'
sleep 2; click
check "a second click stops it" 'wait_for "! up" 60'
wait_for 'logged "$(msg STOPPED_MSG)"' 60
python3 -m http.server 8080 > /dev/null 2>&1 & taker=$!; pids+=($taker)
sleep 1; click; sleep 5; kill $taker; wait_for 'logged "$(msg PRG_FAILED_RUN_LOG_MSG)"' 60; rm $tmp/firefox; sleep 2; click
check "after a failed start (port 8080 taken), a click starts the CMS" 'wait_for up 60'
check "with no browser to run, a dialog says so" 'wait_for "e=\$(xdotool search --name \"^Problems Opening Link\")" 30'
xdotool windowactivate --sync "$e" key Return; sleep 2
check "closing the window asks first" 'dialog Escape'
check "No keeps the program running" 'kill -0 $runner 2> /dev/null && [ -z "$(xdotool search --name "^$(msg STOP_CMS_LABEL)")" ]'
dialog Return
check "Yes quits and stops the CMS" 'wait_for "! kill -0 $runner 2> /dev/null" 60 && ! up'

mkdir -p $tmp/copy/configuration && cp -r target/product/{plugins,run.sh,demo_launcher.properties} $tmp/copy &&
    cp target/product/configuration/config.ini $tmp/copy/configuration
start $tmp/copy; click
check "a failed start is logged" 'wait_for "logged \"$(msg PRG_FAILED_RUN_LOG_MSG)\"" 60'
check "the program keeps running" 'sleep 2; kill -0 $runner'

echo "$passed passed, $failed failed"
[ $failed = 0 ]
