"""Video link parser and downloader called from the app through the Python bridge.

VideoParser(url, download_dir, cache_dir, flag, import_key="", playlist_flag=False,
playlist_index=0, task_id=-1):
  check() -> JSON text describing the media found behind the url ("" when none is found):
             id, title, description, thumbnail, uploader, extractor, extractor_key,
             webpage_url_domain, url, ext, and "entries" (same keys) when the page holds several.
  start() -> downloads the media (entry playlist_index, counted from 1, of a playlist) into
             download_dir, reporting its progress to the task registered under task_id; True once
             the file is complete, False when stop() ended it.
  stop()  -> ends a running start() (DownloadManager.stopTask: a paused or removed task) at its
             next read; the partial file is removed.
"""
import hashlib
import html
import json
import os
import re
import shutil
import urllib.parse
import urllib.request

MEDIA_EXTS = ("mp4", "webm", "mkv", "mov", "m4v", "3gp", "flv", "mp3", "m4a", "aac", "ogg", "opus", "wav")
USER_AGENT = "Mozilla/5.0 (Linux; Android 14) AppleWebKit/537.36 (KHTML, like Gecko) Mobile Safari/537.36"


def _open(url, timeout=30):
    req = urllib.request.Request(url, headers={"User-Agent": USER_AGENT})
    return urllib.request.urlopen(req, timeout=timeout)


def _meta(page, name):
    for pattern in (r'<meta[^>]+(?:property|name)=["\']%s["\'][^>]*content=["\']([^"\']+)' % re.escape(name),
                    r'<meta[^>]+content=["\']([^"\']+)["\'][^>]*(?:property|name)=["\']%s["\']' % re.escape(name)):
        m = re.search(pattern, page, re.I)
        if m:
            return html.unescape(m.group(1)).strip()
    return ""


def _ext(url, content_type=""):
    path = urllib.parse.urlparse(url).path.lower()
    ext = path.rsplit(".", 1)[-1] if "." in path.rsplit("/", 1)[-1] else ""
    if ext in MEDIA_EXTS:
        return ext
    if "/" in content_type:
        sub = content_type.split("/", 1)[1].split(";")[0].strip()
        return {"mpeg": "mp3", "quicktime": "mov", "x-matroska": "mkv", "mp4a-latm": "m4a"}.get(sub, sub)
    return "mp4"


def _media_id(url):
    return hashlib.sha1(url.encode("utf-8")).hexdigest()[:12]


class VideoParser:
    def __init__(self, url, download_dir, cache_dir, flag, import_key="", playlist_flag=False,
                 playlist_index=0, task_id=-1):
        self.url = url
        self.download_dir = download_dir
        self.cache_dir = cache_dir
        self.flag = flag
        self.import_key = import_key
        self.playlist_flag = playlist_flag
        self.playlist_index = playlist_index
        self.task_id = task_id
        self.info = None
        self.stopped = False

    def _entry(self, media_url, content_type, title, thumbnail, site):
        name = os.path.basename(urllib.parse.urlparse(media_url).path)
        return {
            "id": _media_id(media_url),
            "title": title or os.path.splitext(name)[0],
            "description": "",
            "thumbnail": thumbnail,
            "uploader": site,
            "extractor": "generic",
            "extractor_key": "Generic",
            "webpage_url_domain": site,
            "url": media_url,
            "ext": _ext(media_url, content_type),
        }

    def _parse(self):
        site = urllib.parse.urlparse(self.url).hostname or ""
        with _open(self.url) as resp:
            content_type = resp.headers.get("Content-Type", "")
            if content_type.startswith(("video/", "audio/")):
                return self._entry(resp.geturl(), content_type, "", "", site)
            page = resp.read(4 * 1024 * 1024).decode(resp.headers.get_content_charset() or "utf-8", "replace")
            base = resp.geturl()
        title = _meta(page, "og:title")
        if not title:
            m = re.search(r"<title[^>]*>(.*?)</title>", page, re.I | re.S)
            title = html.unescape(m.group(1)).strip() if m else ""
        thumbnail = _meta(page, "og:image")
        if thumbnail:
            thumbnail = urllib.parse.urljoin(base, thumbnail)
        found = []
        for candidate in [_meta(page, "og:video:secure_url"), _meta(page, "og:video:url"), _meta(page, "og:video")] + \
                re.findall(r'<(?:video|source|audio)[^>]+src=["\']([^"\']+)', page, re.I) + \
                re.findall(r'["\']([^"\'\s<>]+\.(?:%s)(?:\?[^"\'\s<>]*)?)["\']' % "|".join(MEDIA_EXTS), page, re.I):
            if not candidate:
                continue
            full = urllib.parse.urljoin(base, html.unescape(candidate))
            if full.startswith(("http://", "https://")) and full not in found:
                found.append(full)
        if not found:
            return None
        if len(found) == 1:
            return self._entry(found[0], "", title, thumbnail, site)
        entries = [self._entry(u, "", "%s %d" % (title, i + 1) if title else "", thumbnail, site)
                   for i, u in enumerate(found)]
        return {"id": _media_id(self.url), "title": title, "description": "", "thumbnail": thumbnail,
                "uploader": site, "extractor": "generic", "extractor_key": "Generic",
                "webpage_url_domain": site, "url": self.url, "entries": entries}

    def _task(self):
        """The DownloadTask that DownloadTask.downloadVideo registered under task_id, or None."""
        from java import jclass
        ref = jclass("unnamed.SoftValueCache").cache.get(self.task_id)
        return ref.get() if ref is not None else None

    def check(self):
        self.info = self._parse()
        return json.dumps(self.info) if self.info else ""

    def start(self):
        info = self.info or self._parse()
        if not info:
            return False
        if "entries" in info:
            index = self.playlist_index - 1 if self.playlist_flag else 0
            if index < 0 or index >= len(info["entries"]):
                return False
            info = info["entries"][index]
        name = re.sub(r'[\\/:*?"<>|\s]+', "_", info["title"]).strip("_") or info["id"]
        target = os.path.join(self.download_dir, "%s.%s" % (name, info["ext"]))
        part = os.path.join(self.cache_dir, "%s.part" % info["id"])
        os.makedirs(self.download_dir, exist_ok=True)
        os.makedirs(self.cache_dir, exist_ok=True)
        task = self._task()
        with _open(info["url"], timeout=60) as resp, open(part, "wb") as out:
            total = int(resp.headers.get("Content-Length") or 0)
            done = step = last = 0
            while not self.stopped:
                block = resp.read1(64 * 1024)
                if not block:
                    break
                out.write(block)
                done += len(block)
                step += len(block)
                # about every 1% of the total, as DownloadTask.writeStream reports on the HTTP route
                if task is not None and total > 0 and step > total / 100:
                    percent = int(done * 100 / total)
                    if percent != last:
                        task.notifyProgress(percent, done, total)
                        last = percent
                    step = 0
        if self.stopped:
            os.remove(part)
            return False
        if task is not None and last != 100:
            task.notifyProgress(100, done, max(total, done))
        shutil.move(part, target)
        self.path = target
        return True

    def stop(self):
        self.stopped = True
