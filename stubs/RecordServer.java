// A plain stand-in for the game's records server (http://records.example/record.php), which can't be had here.
// JDK only. Start: java stubs/RecordServer.java <port>, and give the JVM that runs the emulator
// -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=<port>: the game's requests then come here.
// /record.php keeps the value of each request's nr (in memory) and answers every request with the kept records.
import java.io.OutputStream;
import java.net.InetSocketAddress;

import com.sun.net.httpserver.HttpServer;

public final class RecordServer
{
	public static void main(String[] args) throws Exception
	{
		final StringBuilder records = new StringBuilder();
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
		server.createContext("/record.php", exchange ->
		{
			String query = exchange.getRequestURI().getRawQuery();
			if (query != null)
				for (String parameter : query.split("&"))
					if (parameter.startsWith("nr="))
						records.append(parameter.substring(3)).append('\n');
			byte[] body = records.toString().getBytes("UTF-8");
			exchange.getResponseHeaders().set("Content-Type", "text/plain");
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody())
			{
				out.write(body);
			}
		});
		server.start();
		System.out.println("RecordServer on 127.0.0.1:" + args[0]);
	}
}
