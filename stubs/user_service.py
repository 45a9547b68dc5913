# Stand-in for the user service, another server of the larger system: serves POST /users/list (a UserFilter as
# JSON) from the users in users.json beside it. Usage: python3 stubs/user_service.py [port], 8081 by default.
import json
import os
import sys
from http.server import BaseHTTPRequestHandler, HTTPServer

with open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "users.json")) as f:
    USERS = json.load(f)


class Handler(BaseHTTPRequestHandler):
    def do_POST(self):
        if self.path != "/users/list":
            return self.send_error(404)
        query = json.loads(self.rfile.read(int(self.headers["Content-Length"])))
        found = [u for u in USERS if (not query.get("uuidList") or u["uuid"] in query["uuidList"])
                 and (not query.get("userGroupUuid") or query["userGroupUuid"] in u["userGroupUuidList"])
                 and (not query.get("resourceStatus") or query["resourceStatus"] == u["resourceStatus"])]
        page, size = query.get("page") or 1, query.get("size") or 20
        body = json.dumps({"size": size, "total": len(found), "list": [
            {"uuid": u["uuid"], "notificationTypeEnumList": u["notificationTypeEnumList"]}
            for u in found[(page - 1) * size:page * size]]}).encode()
        self.send_response(200)
        self.send_header("Content-Type", "application/json")
        self.end_headers()
        self.wfile.write(body)


HTTPServer(("127.0.0.1", int(sys.argv[1]) if len(sys.argv) > 1 else 8081), Handler).serve_forever()
