#!/usr/bin/env python3
"""Stand-in for the event's web service, which can't be had here.

Serves the datasets in data.json beside it, on localhost (port 8765, or the first argument):
  POST /servis   form _token, proje_id, tip, dil, xid: the records of that tip for that project,
                 in the asked language, under "return" ("result" for video and sunumOyla);
                 tip versiyon gives the last change time of each dataset.
  POST /barkod   form _token, proje_id, barkod: the people whose badge number is barkod.
  GET  /bildiri/{BildiriId}/{token}/{lang}: that abstract book's records, with authors.
A wrong token or unknown project gets an error and no records.
"""
import json
import os
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs

with open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "data.json"), encoding="utf-8") as f:
    DATA = json.load(f)
RESULT_KEY = {"video": "result", "sunumOyla": "result"}


def localize(value, lang):
    """A value given per language ({"tr": ..., "en": ...}) becomes the one in lang."""
    if isinstance(value, dict):
        if set(value) == {"tr", "en"}:
            return value.get(lang, value["tr"])
        return {k: localize(v, lang) for k, v in value.items()}
    if isinstance(value, list):
        return [localize(v, lang) for v in value]
    return value


def servis(form):
    project = DATA["projects"].get(form.get("proje_id"))
    if form.get("_token") != DATA["token"] or project is None:
        return {"error": "yetkisiz"}
    tip = form.get("tip")
    if tip == "versiyon":
        records = [{"tipi": t, "zaman": z} for t, z in project["versiyon"].items()]
    else:
        records = localize(project["datasets"].get(tip, []), form.get("dil", "tr"))
    return {RESULT_KEY.get(tip, "return"): records}


def barkod(form):
    project = DATA["projects"].get(form.get("proje_id"))
    if form.get("_token") != DATA["token"] or project is None:
        return {"error": "yetkisiz"}
    return {"return": [p for p in project["kisiler"] if str(p["barkod"]) == form.get("barkod")]}


def bildiri(book, token, lang):
    if token != DATA["frame_token"]:
        return {"error": "yetkisiz"}
    return {"records": localize(DATA["bildiri_kitaplari"].get(book, []), lang)}


class Handler(BaseHTTPRequestHandler):
    def log_message(self, *args):
        pass

    def reply(self, status, body):
        data = json.dumps(body, ensure_ascii=False).encode("utf-8")
        self.send_response(status)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def do_POST(self):
        length = int(self.headers.get("Content-Length", 0))
        form = {k: v[0] for k, v in parse_qs(self.rfile.read(length).decode("utf-8")).items()}
        if self.path == "/servis":
            self.reply(200, servis(form))
        elif self.path == "/barkod":
            self.reply(200, barkod(form))
        else:
            self.reply(404, {"error": "yok"})

    def do_GET(self):
        parts = self.path.strip("/").split("/")
        if len(parts) == 4 and parts[0] == "bildiri":
            self.reply(200, bildiri(*parts[1:]))
        else:
            self.reply(404, {"error": "yok"})


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8765
    ThreadingHTTPServer(("localhost", port), Handler).serve_forever()
