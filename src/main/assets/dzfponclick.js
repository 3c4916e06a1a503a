javascript:(function () {
    /* 电子发票页面的按钮（链接）在新的页面里打开，由 DzfpWebActivity 在页面加载完后调用 setBtnClick() */
    window.setBtnClick = function () {
        var links = document.getElementsByTagName('a');
        for (var i = 0; i < links.length; i++) {
            links[i].onclick = function () {
                if (this.href) {
                    window.japp.openNewUrl(this.href);
                }
                return false;
            };
        }
    };
})();
