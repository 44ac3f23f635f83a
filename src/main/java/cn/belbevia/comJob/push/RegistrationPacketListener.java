package cn.belbevia.comJob.push;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.packet.Packet;

/**
 * 处理注册应答
 */
final class RegistrationPacketListener implements PacketListener {

	RegistrationPacketListener(RegisterTask task, String username, String password) {
	}

	@Override
	public void processPacket(Packet packet) {
	}
}
