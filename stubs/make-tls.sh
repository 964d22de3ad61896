#!/bin/sh
# Makes the TLS files of the portal stand-in (stubs/java/stubs/PortalServer.java) in folder $1:
# server.p12, its key and certificate for the HTTPS host names of stubs/hosts, and truststore.p12, which trusts it.
set -e
dir=$1
[ -f "$dir/server.p12" ] && [ -f "$dir/truststore.p12" ] && exit 0
mkdir -p "$dir"
rm -f "$dir/server.p12" "$dir/truststore.p12"
keytool -genkeypair -alias portal -keyalg RSA -keysize 2048 -validity 3650 -dname CN=port.example \
	-ext SAN=dns:port.example,dns:port.partnergate.example,dns:port.partnerportal.example,dns:pay.partnerportal.example,dns:pay.shop.example \
	-keystore "$dir/server.p12" -storetype PKCS12 -storepass changeit
keytool -exportcert -alias portal -keystore "$dir/server.p12" -storepass changeit -file "$dir/portal.cer"
keytool -importcert -noprompt -alias portal -file "$dir/portal.cer" -keystore "$dir/truststore.p12" \
	-storetype PKCS12 -storepass changeit
