// Plain stand-in for the game's PvP server, which is not rebuilt here: a socket.io server on
// 127.0.0.1 that echoes a message back as a message and an event back under the same name.
// Usage: node server.js PORT
const http = require("http");
const { Server } = require("socket.io");

const port = Number(process.argv[2]);
const server = http.createServer();
const io = new Server(server);

io.on("connection", (socket) => {
  socket.onAny((event, ...args) => socket.emit(event, ...args));
});

server.listen(port, "127.0.0.1", () => {
  console.log(`listening on 127.0.0.1:${server.address().port}`);
});
