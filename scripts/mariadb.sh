#!/usr/bin/env bash
# Installs MariaDB from Debian's packages when it is missing, starts it, and creates the database and
# user that 001_cash's shipped config.yml names.
set -euo pipefail
cd "$(dirname "$0")/.."
if ! command -v mariadbd >/dev/null 2>&1; then
	apt-get update -qq
	DEBIAN_FRONTEND=noninteractive apt-get install -y -qq mariadb-server >/dev/null
fi
if ! mariadb-admin ping >/dev/null 2>&1; then
	service mariadb start >/dev/null || (mkdir -p /run/mysqld && chown mysql:mysql /run/mysqld && mysqld_safe >/dev/null 2>&1 &)
	for _ in $(seq 30); do mariadb-admin ping >/dev/null 2>&1 && break; sleep 1; done
fi
valor() { sed -n "s/^ *$1: *//p" 001_cash/src/main/resources/config.yml | tr -d "'\""; }
nome=$(valor dbName) usuario=$(valor dbUser) senha=$(valor dbPass)
mariadb -e "CREATE DATABASE IF NOT EXISTS \`$nome\`;
CREATE USER IF NOT EXISTS '$usuario'@'localhost' IDENTIFIED BY '$senha';
GRANT ALL ON \`$nome\`.* TO '$usuario'@'localhost';"
echo "MariaDB is up: database $nome, user $usuario"
