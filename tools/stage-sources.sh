#!/usr/bin/env bash
# Called by Maven (exec-maven-plugin, phase generate-sources): lays the sources that the build compiles into
# <builddir>/main-src as hard links of src/main/java, leaving out every file that tools/excluded-sources.txt names.
# That file holds one glob a line (relative to src/main/java; '*' also matches '/'), '#' starts a comment; a line
# that starts with '!' takes back into the build what an earlier line left out (the last matching line wins).
# Usage: stage-sources.sh <basedir> <builddir>
set -euo pipefail
BASE=$1 OUT=$2/main-src
rm -rf "$OUT"; mkdir -p "$OUT"
cd "$BASE/src/main/java"
find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's#^\./##' | sort \
  | perl -MFile::Path=make_path -MFile::Basename=dirname -e '
    my ($list, $out) = @ARGV; open F, "<", $list or die; my @re;
    while (<F>) { s/#.*//; s/^\s+|\s+$//g; next unless length;
      my $keep = s/^!//; my $r = quotemeta($_); $r =~ s/\\\*/.*/g; $r =~ s/\\\?/./g; push @re, [qr/^$r$/, $keep] }
    my $n = 0;
    while (my $p = <STDIN>) { chomp $p; my $skip = 0; for (@re) { $skip = !$_->[1] if $p =~ $_->[0] } next if $skip;
      make_path("$out/" . dirname($p)); link($p, "$out/$p") or die "link $p: $!"; $n++ }
    print "stage-sources: $n source files staged\n"' "$BASE/tools/excluded-sources.txt" "$OUT"
