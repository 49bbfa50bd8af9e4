#!/usr/bin/env bash
# Makes sample templates for the template server stand-in (TemplateServer.java) where one is missing:
# <dir>/<category>/<category>_<photos>.mp4 and its thumbnail .jpg, from ffmpeg's lavfi sources only.
# Each video is 1080x960: left half the colour (540x960), right half its grey alpha mask (white = opaque
# frame border, black middle so the slideshow shows through); H.264 yuv420p, AAC sine tone, 8 s, 25 fps.
set -euo pipefail
[ $# -eq 1 ] || { echo "usage: $0 <templates-dir>" >&2; exit 2; }
dir=$1
# category  photos  colour      tone (Hz)
while read -r cat n colour freq; do
  mkdir -p "$dir/$cat"
  base="$dir/$cat/${cat}_$n"
  if [ ! -s "$base.mp4" ]; then
    ffmpeg -nostdin -loglevel error -y \
      -f lavfi -i "color=c=$colour:s=540x960:r=25:d=8" \
      -f lavfi -i "color=c=white:s=540x960:r=25:d=8" \
      -f lavfi -i "sine=frequency=$freq:sample_rate=44100:duration=8" \
      -filter_complex "[1]drawbox=x=40:y=40:w=460:h=880:color=black:t=fill[mask];[0][mask]hstack=inputs=2,format=yuv420p[v]" \
      -map '[v]' -map 2:a -c:v libx264 -preset ultrafast -crf 35 -c:a aac -b:a 32k -shortest "$base.mp4"
  fi
  if [ ! -s "$base.jpg" ]; then
    ffmpeg -nostdin -loglevel error -y -i "$base.mp4" -frames:v 1 -vf scale=270:240 "$base.jpg"
  fi
done <<'LIST'
lyrical 2 purple 440
music 2 orange 523
love 1 red 587
greeting 2 green 659
festival 2 gold 784
LIST
echo "templates in $dir"
